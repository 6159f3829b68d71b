/*
 * Handles the onboarding buttons by moving the activity's ViewPager forward or leaving onboarding.
 * Action 0 always advances one page. Any other action advances until the last page, then either
 * just closes the screen when it was opened with the "setting" extra, or opens the main layout,
 * closes onboarding and records that the user is no longer new.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Activities.OnBoardingScreenActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OnboardingNextClickListener implements View.OnClickListener {
    public final int actionId;
    public final OnBoardingScreenActivity activity;

    public OnboardingNextClickListener(OnBoardingScreenActivity onBoardingScreenActivity, int i) {
        this.actionId = i;
        this.activity = onBoardingScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ViewPager viewPager = (ViewPager) this.activity.getBinding().viewPager;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                return;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // The page count is taken from the activity's layoutIds. With three layouts the
                // last index is 2, so a tap on page 2 leaves instead of advancing.
                if (((ViewPager) this.activity.getBinding().viewPager).getCurrentItem() != CollectionsKt.getLastIndex(this.activity.layoutIds)) {
                    ViewPager viewPager2 = (ViewPager) this.activity.getBinding().viewPager;
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                } else if (StringsKt.equals(this.activity.getIntent().getStringExtra("setting"), "setting", false)) {
                    this.activity.finish();
                } else {
                    this.activity.startActivity(new Intent(this.activity, MainLayoutActivity.class));
                    this.activity.finish();
                    // The isNewbie flag is written asynchronously with apply, after finish has
                    // been requested. Mode 0 keeps the preferences file private to the app.
                    this.activity.getSharedPreferences("PREFERENCE", 0).edit().putBoolean("isNewbie", false).apply();
                }
                return;
        }
    }
}
