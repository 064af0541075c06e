// Stand-in for Minecraft's ItemStack: an item by id, or empty.
package net.minecraft.world.item;

public record ItemStack(String item) {
    public static final ItemStack EMPTY = new ItemStack(null);

    public boolean m_41619_() {
        return item == null;
    }
}
