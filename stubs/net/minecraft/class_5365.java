// Stand-in for Minecraft's graphics mode.
package net.minecraft;

public enum class_5365 {
    field_25427, field_25428
}
