// Stand-in for Forge's RegistryObject: a registered value, present once registration ran.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    void bind(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        // Forge throws NullPointerException here, while this stub throws IllegalStateException.
        if (value == null) {
            throw new IllegalStateException("Registry object not present");
        }
        return value;
    }
}
