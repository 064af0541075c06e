// Stand-in for Forge's FMLCommonSetupEvent: a loading stage posted on each mod's bus.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
