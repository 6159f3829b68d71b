/*
 * Holds the data for one onboarding page: an image resource id, a title and a description. It
 * provides value equality, hashing and a readable string form over all three fields.
 */
package app.ui.handlers;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingItem {
    public final int image;
    public final String title;
    public final String desc;

    public OnboardingItem(int i, String str, String str2) {
        this.image = i;
        this.title = str;
        this.desc = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnboardingItem)) {
            return false;
        }
        OnboardingItem onboardingItem = (OnboardingItem) obj;
        // Titles and descriptions use null-tolerant equality, so two nulls match.
        if (this.image == onboardingItem.image && Intrinsics.areEqual(this.title, onboardingItem.title) && Intrinsics.areEqual(this.desc, onboardingItem.desc)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines fields in the order image, title, desc with multiplier 31. For example, image
        // 1, title hash 2 and desc hash 3 give (1*31+2)*31+3 = 1026. Title and desc must be
        // non-null here.
        return this.desc.hashCode() + (Integer.hashCode(this.image) * 31 + this.title.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Onboarding(image=");
        sb.append(this.image);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", desc=");
        sb.append(this.desc);
        sb.append(")");
        return sb.toString();
    }
}
