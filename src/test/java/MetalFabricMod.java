/**
 * Empty class; the test suite expects isMetalFabricPresent() to report true.
 */
public class MetalFabricMod {
}
