// Stand-in for the Fabric API's EnvType.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
