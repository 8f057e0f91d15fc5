// Stand-in for the device maker's device-mode checks the about screen reads to size its buttons (a
// 12.1 "MFTD" device, a flagship foldable in stretched mode). They come from the maker's platform,
// which the tree lacks; a device without those modes answers false to both.
package sem;

public final class DeviceModeSem {
    private DeviceModeSem() {
    }

    public static boolean is12_1Mftd() {
        return false;
    }

    public static boolean isFlagShipFolderAndStretchedModeOnTools() {
        return false;
    }
}
