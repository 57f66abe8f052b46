package app.frame.task;

import com.minerex.frame.bean.Notices;

import app.database.DatabaseManager;
import util.i_2;
import h9.d_2;
import app.coroutine.e_2;
import app.coroutine.g_2;
import o9.p_2;
import app.util.StatusConverter;
import app.coroutines.z_2;

/**
 * Copies of this task are made through m, which carries the same notices into each new instance
 * and ignores the value argument.
 */
@e_2(
        l = {},
        c = "com.minerex.frame.activity.FramesActivity$getNotice$subscriber$1$doNext$1",
        m = "invokeSuspend",
        f = "FramesActivity.kt"
)
public final class NoticeSyncCoroutine extends g_2 implements p_2 {
    public final Notices notices;
    public NoticeSyncCoroutine(Notices notices, d_2<? super NoticeSyncCoroutine> continuation){
        super(continuation);
        this.notices=notices;
    }

    @Override
    public d_2<i_2> m(Object value, d_2<?> completion) {
        return (d_2<i_2>) (d_2) new NoticeSyncCoroutine(notices,(d_2) completion);
    }

    @Override
    public Object j(Object p1, Object p2) {
        return ((NoticeSyncCoroutine) m((z_2) p1,(d_2<? super NoticeSyncCoroutine>) p2)).o(i_2.a);
    }
    // The incoming result is checked before the save, so the notice items are written only after
    // that check has run.
    @Override
    public Object o(Object result) {
        StatusConverter.checkResult(result);
        DatabaseManager.getDao().saveItems(notices.getItems());
        return i_2.a;
    }
}
