/*
 * Lazily builds one d_2 per delegate and hands the same one to every later caller of getValue. The
 * first call uses double-checked locking on lock: it takes the caller's application context, asks
 * produceMigrations for a list, and builds a file-backed m0_2 core in scope. The volatile instance
 * is what later calls read without locking.
 */
package app.datastore;

import android.content.Context;

import state.d_2;

import hd.l_2;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function0;

import nd.e_2;

import rd.y_2;

import z0.a0_2;
import z0.m0_2;

import ta.h_2;
import ta.i_2;

public final class PreferencesDataStoreDelegate {
    public final String storeName;
    public final l_2 produceMigrations;
    public final y_2 scope;
    public final Object lock;
    /**
     * Null until the first getValue finishes building; volatile so the unlocked read sees the
     * fully built object.
     */
    public volatile d_2 instance;

    public PreferencesDataStoreDelegate(String name, l_2 produceMigrations, y_2 scope) {
        h_2.k("name", name);
        this.storeName = name;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
        this.lock = new Object();
    }

    public final d_2 getValue(Object thisRef, e_2 property) {
        Context context = (Context) thisRef;
        h_2.k("thisRef", context);
        h_2.k("property", property);
        // Read once into a local so calls after the first skip the lock entirely.
        d_2 dataStoreWrapper = this.instance;
        if (dataStoreWrapper == null) {
            synchronized (this.lock) {
                // Checked again under the lock so that two threads racing past the first check
                // build only one store.
                if (this.instance == null) {
                    // The application context, not the caller, is what the file lambda captures
                    // and what the store keeps.
                    Context applicationContext = context.getApplicationContext();
                    l_2 migrationsProducer = this.produceMigrations;
                    h_2.j("applicationContext", applicationContext);
                    // Runs only once per delegate, during the first build; its result must be a
                    // List or the cast throws.
                    List list = (List) migrationsProducer.b(applicationContext);
                    y_2 coroutineScope = this.scope;
                    // The store's file, as DataStore names it: files/datastore/<name>.preferences_pb.
                    Function0 storeFileProvider = () -> new File(applicationContext.getFilesDir(), "datastore/" + storeName + ".preferences_pb");
                    h_2.k("migrations", list);
                    h_2.k("scope", coroutineScope);
                    a0_2 fileStorage = new a0_2(1, storeFileProvider);
                    bc.e_2 handler = new bc.e_2();
                    List initializers = i_2.o(new z0.d_2(list, null));
                    m0_2 dataStoreCore = new m0_2(fileStorage, initializers, handler, coroutineScope);
                    this.instance = new d_2(dataStoreCore);
                }
                // Threads that waited on the lock while another built the store pick up that store
                // here.
                dataStoreWrapper = this.instance;
                h_2.f(dataStoreWrapper);
            }
        }
        return dataStoreWrapper;
    }
}
