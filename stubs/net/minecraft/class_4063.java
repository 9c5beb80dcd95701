// Stand-in for Minecraft's cloud render mode.
package net.minecraft;

public enum class_4063 {
    field_18162, field_18164
}
