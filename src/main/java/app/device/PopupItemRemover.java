/*
 * A two-argument suspend lambda that deletes one entry from the local database by key. Case 0
 * removes a floating menu item, and any other case removes a package from the popup apps data.
 * invoke builds a fresh copy through create and runs its body at once. The body logs the key, gets
 * the DatabaseManager from the repository, and runs a ModeText block through Room's
 * performBlocking on the matching DAO's database.
 */
package app.device;

import app.log.LogUtil;
import app.database.ModeText;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.log.GameLog;

public final class PopupItemRemover extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int caseIndex;
    public final String itemKey;
    public final LocalRepository repository;
    public PopupItemRemover(LocalRepository localRepository, String string, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.itemKey = string;
        this.repository = localRepository;
    }
    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.caseIndex) {
            case 0: {
                // create binds a new instance to the given continuation, so this instance's fields
                // are never changed by a run; the first argument is not used.
                PopupItemRemover remover = (PopupItemRemover) create(object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                // The body never suspends and always returns Unit, so its result is dropped and
                // Unit is returned directly.
                remover.invokeSuspend(unit);
                return unit;
            }
            default: {
                PopupItemRemover remover = (PopupItemRemover) create(object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                remover.invokeSuspend(unit);
                return unit;
            }
        }
    }
    @Override
    public final Continuation create(Object object, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                // The copy keeps the repository, key and case, and only the continuation differs.
                return new PopupItemRemover(this.repository, this.itemKey, continuation, 0);
            default:
                return new PopupItemRemover(this.repository, this.itemKey, continuation, 1);
        }
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        int caseIndex = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        LocalRepository localRepository = this.repository;
        String str = this.itemKey;
        switch (caseIndex) {
            case 0: {
                // If the coroutine was resumed with a failure, it is rethrown here, before any log
                // or database work.
                kotlin.ResultKt.throwOnFailure(obj);
                LogUtil.logMessage("deleteFloatingMenuItem: ", str, "LocalRepository");
                DatabaseManager databaseManager2 = localRepository.getDataSource();
                GameLog.infoWithTagDirect("DatabaseManager", "deleteFloatingMenuItem: ".concat(str));
                // ModeText kind 2 receives the key; the call blocks the current thread until the
                // block finishes.
                androidx.room.util.DBUtil.performBlocking(databaseManager2.getDatabase().floatingMenuDao().getDb(), false, true, new ModeText(str, 2));
                return unit;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(obj);
                LogUtil.logMessage("removePopupAppsPackage: ", str, "LocalRepository");
                DatabaseManager databaseManager3 = localRepository.getDataSource();
                GameLog.infoWithTagDirect("DatabaseManager", "removePackageFromPopupApps: ".concat(str));
                // Same steps as case 0, but with ModeText kind 3 on the database held by the popup
                // apps DAO.
                androidx.room.util.DBUtil.performBlocking(databaseManager3.getDatabase().popupAppsDao().database, false, true, new ModeText(str, 3));
                return unit;
            }
        }
    }
}
