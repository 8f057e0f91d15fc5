package app.floatingmenu2;

import java.util.List;

/**
 * Combines the latest two lists into one g7.i_2 value. Each call builds a fresh instance, so
 * separate calls never share first and second.
 */
public final class ZipListsContinuation extends m7.i_2 implements u7.o_2 {
    public List first;
    public List second;

    public ZipListsContinuation(int arity, k7.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        List list2 = (List) obj2;
        k7.c_2 continuation = (k7.c_2) obj3;
        ZipListsContinuation zipListsContinuation = new ZipListsContinuation(3, continuation);
        zipListsContinuation.first = list;
        zipListsContinuation.second = list2;
        return zipListsContinuation.q(g7.q_2.a);
    }

    @Override
    public final Object q(Object obj) {
        x7.a_2.J(obj);
        return new g7.i_2(this.first, this.second);
    }
}
