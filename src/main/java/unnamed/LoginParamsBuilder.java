/*
 * Fills a login BodyRequest with the phone number and either a "code" parameter (mode 0) or a
 * "password" parameter (any other mode). When Geetest validation data is present and valid, it
 * also adds its five captcha fields. It works as a Function1 that takes the request and returns a
 * Unit-style singleton.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.drake.net.request.BodyRequest;
import com.dorvetor.qyty.data.GeetestValidateData;

public final class LoginParamsBuilder implements Function1 {
    public final int mode;
    public final String phone;
    public final GeetestValidateData geetestData;
    /**
     * Holds the code in mode 0 and the password otherwise; one field serves both modes.
     */
    public final String credential;

    /**
     * Takes phone, credential, captcha data and then mode, which differs from the field order.
     */
    public LoginParamsBuilder(String str, String str2, GeetestValidateData geetestValidateData, int i) {
        this.mode = i;
        this.phone = str;
        this.credential = str2;
        this.geetestData = geetestValidateData;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                String code = this.credential;
                String phone = this.phone;
                GeetestValidateData geetestData = this.geetestData;
                BodyRequest request = (BodyRequest) obj;
                request.param("phone", phone);
                request.param("code", code);
                // Captcha fields are added only if the data is non-null and isValid() returns
                // true. Otherwise the request carries only phone and code.
                if (geetestData != null && (geetestData.isValid() ? geetestData : null) != null) {
                    request.param("geetest_captcha_id", geetestData.getCaptchaId());
                    request.param("geetest_lot_number", geetestData.getLotNumber());
                    request.param("geetest_pass_token", geetestData.getPassToken());
                    request.param("geetest_gen_time", geetestData.getGenTime());
                    request.param("geetest_captcha_output", geetestData.getCaptchaOutput());
                }
                // The return value carries no data; the call's effect is the parameters added to
                // the request.
                return UnitValue.INSTANCE;
            default:
                String password = this.credential;
                String phone2 = this.phone;
                GeetestValidateData geetestData2 = this.geetestData;
                BodyRequest request2 = (BodyRequest) obj;
                request2.param("phone", phone2);
                request2.param("password", password);
                // Same rule as the code path: with null or invalid captcha data, only phone and
                // password are sent.
                if (geetestData2 != null && (geetestData2.isValid() ? geetestData2 : null) != null) {
                    request2.param("geetest_captcha_id", geetestData2.getCaptchaId());
                    request2.param("geetest_lot_number", geetestData2.getLotNumber());
                    request2.param("geetest_pass_token", geetestData2.getPassToken());
                    request2.param("geetest_gen_time", geetestData2.getGenTime());
                    request2.param("geetest_captcha_output", geetestData2.getCaptchaOutput());
                }
                return UnitValue.INSTANCE;
        }
    }
}
