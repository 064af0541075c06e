// Stand-in for the TAC Zero gun mod: its @Mod class, so that "tacz" is loaded.
package com.tacz.guns;

import net.minecraftforge.fml.common.Mod;

@Mod("tacz")
public class GunMod {
}
