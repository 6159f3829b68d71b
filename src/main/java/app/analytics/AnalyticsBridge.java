/*
 * Implements MeasurementApi by forwarding each call to the f1_2 held in measurementService.
 * Methods with no return value pack their arguments into an object (l1_2, j1_2, r1_2 or h1_2) and
 * pass it to service.f. The string getters instead create an r0_2 and hand it, with an int
 * selector, to an m1_2 that goes to service.f; they then read the answer back through result.g0
 * and cast it with r0_2.A0. The timestamp, property and limit queries call b, d, e and a on the
 * service directly.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.internal.measurement.r1_2;

import metrics.MeasurementApi;

import java.util.List;
import java.util.Map;

public final class AnalyticsBridge implements MeasurementApi {
    public final f1_2 measurementService;
    public AnalyticsBridge(f1_2 measurementService) {
        this.measurementService = measurementService;
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        f1_2 service = measurementService;
        // getClass() is called only for its side effect: it throws NullPointerException here if
        // measurementService is null, before anything is built.
        service.getClass();
        service.f(new l1_2(service, adUnitId, 0));
    }

    @Override
    public final long getTimestamp() {
        return measurementService.b();
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        f1_2 service = measurementService;
        service.getClass();
        // Same steps as beginAdUnitExposure except for the final argument, 1 instead of 0.
        service.f(new l1_2(service, adUnitId, 1));
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        return measurementService.d(origin, name);
    }

    @Override
    public final String getAppInstanceId() {
        f1_2 service = measurementService;
        service.getClass();
        r0_2 result = new r0_2();
        service.f(new m1_2(service, result, 2));
        // g0 gets 500 here; getGmpAppId passes 50 instead.
        return (String) r0_2.A0(result.g0(500L), String.class);
    }

    @Override
    public final String getGmpAppId() {
        f1_2 service = measurementService;
        service.getClass();
        r0_2 result = new r0_2();
        service.f(new m1_2(service, result, 0));
        // Same steps as getAppInstanceId, with selector 0 and 50 passed to g0 instead of 500.
        return (String) r0_2.A0(result.g0(50L), String.class);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeAll) {
        return measurementService.e(origin, name, includeAll);
    }

    @Override
    public final void go(String origin, String name, Bundle bundle) {
        f1_2 service = measurementService;
        service.getClass();
        service.f(new j1_2(service, origin, name, bundle, 1));
    }

    @Override
    public final void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        f1_2 service = measurementService;
        service.getClass();
        service.f(new r1_2(service, origin, name, bundle, true));
    }

    @Override
    public final String getCurrentScreenName() {
        f1_2 service = measurementService;
        service.getClass();
        r0_2 result = new r0_2();
        service.f(new m1_2(service, result, 1));
        // Differs from getAppInstanceId only in the selector, 1; getCurrentScreenClass uses 4.
        return (String) r0_2.A0(result.g0(500L), String.class);
    }

    @Override
    public final String getCurrentScreenClass() {
        f1_2 service = measurementService;
        service.getClass();
        r0_2 result = new r0_2();
        service.f(new m1_2(service, result, 4));
        return (String) r0_2.A0(result.g0(500L), String.class);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        f1_2 service = measurementService;
        service.getClass();
        service.f(new h1_2(service, bundle, 0));
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return measurementService.a(origin);
    }

}
