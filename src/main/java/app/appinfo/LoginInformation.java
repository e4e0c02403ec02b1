/*
 * Carries the data sent for a login, which Gson serializes under the keys in @SerializedName.
 * Callers supply the operator, device token, device info, FCM token, language and affiliate. The
 * constructor fixes prodAccount to true, memberId to 0, and productToken, currencyCode and rGroup
 * to empty strings, and every field is final, so none of these can change afterwards. equals,
 * hashCode and toString cover all eleven fields.
 */
package app.appinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import app.util.DeviceInfo;

public final class LoginInformation {

    @SerializedName("affiliateID")
    @Expose
    public final int affiliateId;

    @SerializedName("currencyCode")
    @Expose
    public final String currencyCode;

    @SerializedName("deviceInfo")
    @Expose
    public final DeviceInfo deviceInfo;

    @SerializedName("deviceToken")
    @Expose
    public final String deviceToken;

    @SerializedName("fcmToken")
    @Expose
    public final String fcmToken;

    @SerializedName("languageCode")
    @Expose
    public final String languageCode;

    @SerializedName("memberId")
    @Expose
    public final long memberId;

    @SerializedName("operator")
    @Expose
    public final String operator;

    @SerializedName("prodAccount")
    @Expose
    public final boolean prodAccount;

    @SerializedName("productToken")
    @Expose
    public final String productToken;

    @SerializedName("rGroup")
    @Expose
    public final String rGroup;

    /**
     * operator and languageCode must be non-null or checkNotNullParameter throws; deviceToken,
     * deviceInfo and fcmToken are stored without a check.
     */
    public LoginInformation(String operator, String deviceToken, DeviceInfo deviceInfo, String fcmToken, String languageCode, int affiliateId) {
        Intrinsics.checkNotNullParameter(operator, "operator");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        this.operator = operator;
        this.deviceToken = deviceToken;
        this.deviceInfo = deviceInfo;
        this.fcmToken = fcmToken;
        this.languageCode = languageCode;
        this.affiliateId = affiliateId;
        // These five values are constants, not parameters, so every instance has the same
        // prodAccount, memberId, productToken, currencyCode and rGroup, and equality between
        // instances depends only on the six arguments.
        this.prodAccount = true;
        this.productToken = "";
        this.memberId = 0L;
        this.currencyCode = "";
        this.rGroup = "";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginInformation)) {
            return false;
        }
        LoginInformation loginInformation = (LoginInformation) other;
        // Primitive fields compare with ==, and the reference fields through the null-safe
        // Intrinsics.areEqual.
        return this.prodAccount == loginInformation.prodAccount && Intrinsics.areEqual(this.operator, loginInformation.operator) && Intrinsics.areEqual(this.productToken, loginInformation.productToken) && Intrinsics.areEqual(this.deviceToken, loginInformation.deviceToken) && Intrinsics.areEqual(this.deviceInfo, loginInformation.deviceInfo) && Intrinsics.areEqual(this.fcmToken, loginInformation.fcmToken) && this.memberId == loginInformation.memberId && Intrinsics.areEqual(this.languageCode, loginInformation.languageCode) && Intrinsics.areEqual(this.currencyCode, loginInformation.currencyCode) && Intrinsics.areEqual(this.rGroup, loginInformation.rGroup) && this.affiliateId == loginInformation.affiliateId;
    }

    @Override
    public int hashCode() {
        // Starts from 31, because prodAccount is always true for instances built by this
        // constructor.
        int result = (this.prodAccount ? 1 : 0) * 31;
        result = (result + this.operator.hashCode()) * 31;
        result = (result + this.productToken.hashCode()) * 31;
        // hashCode is called directly on each reference field, so hashing needs deviceToken,
        // deviceInfo and fcmToken to be non-null even though the constructor accepts null for
        // them.
        result = (result + this.deviceToken.hashCode()) * 31;
        result = (this.deviceInfo.hashCode() + result) * 31;
        result = (result + this.fcmToken.hashCode()) * 31;
        long memberId = this.memberId;
        // Folds the 64-bit memberId into an int the way Long.hashCode does, by XORing its high and
        // low halves; the fixed 0 contributes 0.
        result = (result + (int) (memberId ^ memberId >>> 32)) * 31;
        result = (result + this.languageCode.hashCode()) * 31;
        result = (result + this.currencyCode.hashCode()) * 31;
        result = (result + this.rGroup.hashCode()) * 31;
        // affiliateId is added as it is, with no trailing multiply.
        return result + this.affiliateId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginInformation(prodAccount=").append(this.prodAccount).append(", operator=").append(this.operator).append(", productToken=").append(this.productToken).append(", deviceToken=").append(this.deviceToken).append(", deviceInfo=").append(this.deviceInfo).append(", fcmToken=").append(this.fcmToken).append(", memberId=").append(this.memberId).append(", languageCode=").append(this.languageCode).append(", currencyCode=").append(this.currencyCode).append(", rGroup=").append(this.rGroup).append(", affilaiteId=").append(this.affiliateId).append(')');
        return sb.toString();
    }
}
