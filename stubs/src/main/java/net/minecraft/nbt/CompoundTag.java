// Stand-in for Minecraft's CompoundTag: named values of an entity's saved data.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public int m_128451_(String key) {
        // Only a stored Integer is read here, unlike Minecraft, which converts any numeric tag.
        return values.get(key) instanceof Integer i ? i : 0;
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }
}
