// Stand-in for Minecraft's TagKey: a named tag and the values bound to it.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

public class TagKey<T> {
    private final String name;
    private final Set<T> values = new HashSet<>();

    public TagKey(String name) {
        this.name = name;
    }

    public void bind(T value) {
        values.add(value);
    }

    public boolean contains(T value) {
        return values.contains(value);
    }
}
