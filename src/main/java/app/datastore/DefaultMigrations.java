/*
 * A shared one-argument function object: b casts its argument to a Context, passes it to h_2.k,
 * and always returns the fixed value o_2.z.
 */
package app.datastore;

import ad.o_2;

import android.content.Context;

import hd.l_2;

import id.i_2;

import ta.h_2;

public final class DefaultMigrations extends i_2 implements l_2 {
    public static final DefaultMigrations INSTANCE = new DefaultMigrations(1);

    public DefaultMigrations(int arity) {
        super(arity);
    }

    @Override // hd.l_2
    public final Object b(Object obj) {
        Context context = (Context) obj;
        h_2.k("", context);
        return o_2.z;
    }
}
