// Stand-in for com.google.android.gms.ads.doubleclick.PublisherAdRequest (Google Mobile Ads SDK,
// not served by a public registry): the targeting of one ad request.
package com.google.android.gms.ads.doubleclick;

import java.util.Date;

/** One ad request: the user's birthday and gender, when known. */
public final class PublisherAdRequest {
    public final Date birthday;
    public final int gender;

    PublisherAdRequest(Builder builder) {
        this.birthday = builder.birthday;
        this.gender = builder.gender;
    }

    /** Builds a {@link PublisherAdRequest}. */
    public static final class Builder {
        Date birthday;
        int gender;

        public Builder setBirthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
