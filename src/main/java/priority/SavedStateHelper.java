package priority;

/**
 * The ClearBG decision of PriorityModeController.resolveClearBgState: the value to set (null for none) and whether it
 * changes. The constructor's kind is not used.
 */
public final class SavedStateHelper {
    public Boolean value;
    public boolean changed;

    public SavedStateHelper(int kind) {
    }
}
