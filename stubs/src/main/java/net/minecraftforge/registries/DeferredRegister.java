// Stand-in for Forge's DeferredRegister: registers its entries when the mod bus posts RegisterEvent.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modId;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    /**
     * A repeated name is not rejected here as Forge rejects it: both entries are kept, and the
     * later one wins in the registry.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modId, name));
        entries.put(object, supplier);
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener(event -> {
            // Entries are filled on every RegisterEvent in this stub, while Forge fills them only
            // for this register's own registry.
            if (event instanceof RegisterEvent) {
                entries.forEach(this::fill);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <I extends T> void fill(RegistryObject<I> object, Supplier<? extends T> supplier) {
        I value = (I) supplier.get();
        registry.register(object.getId(), value);
        object.bind(value);
    }
}
