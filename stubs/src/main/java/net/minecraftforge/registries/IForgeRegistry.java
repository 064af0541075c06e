// Stand-in for Forge's IForgeRegistry: values by id.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new HashMap<>();

    /**
     * A repeated id silently overwrites the old value in this stub.
     */
    public void register(ResourceLocation id, V value) {
        values.put(id, value);
    }

    public V getValue(ResourceLocation id) {
        return values.get(id);
    }
}
