/*
 * Static helpers shared across the app: regex and checksum validators for user input, price and
 * unit formatting, campaign message builders, keyboard hiding, device and build details, root
 * detection, and an asynchronous avatar fetch that updates the user session. The methods are
 * mostly independent. isValidCitizenId relies on isValidChecksum, and the two campaign builders
 * share the static message field and convertUnitSymbol. isDeviceCompromised chains the test-key,
 * su file and su command checks. No call order is required, but formatPrice changes the process
 * default locale as a side effect.
 */
package app.core;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.base.MyApplication;
import com.calmeria.boonterm.becharger.service.login.LoginService;
import com.calmeria.boonterm.becharger.service.wallet.bean.CampaignListModel;

import app.account.profile.AccountDetail;
import app.api.ServiceFactory;
import app.kyc.model.StatusResponse;
import session.menu.UserSession;

import com.google.common.hash.Hashing;
import io.fabric.sdk.android.services.common.CommonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helper class with collection of useful methods including
 * - Getters for app level information
 * - Validators
 * - Utilities
 * - Formatters
 */

public class AppUtils {

    public static final String CHARGER_TYPE = "charger";
    public static final String CG_CODE = "cg";
    public static final String VENDING_TYPE = "vending";
    public static final String VD_STORE_TYPE = "vd-store";
    public static final String VD_CODE = "vd";
    public static final String PD_CODE = "pd";
    public static final String AID_CODE = "A0000";
    public static final String BEEPAY_TYPE = "beepay";
    public static final String BP_PREFIX = "BP";


    /**
     * These patterns are public and not final. Each validator compiles the current value on every
     * call, so reassigning one changes what its validator accepts from the next call on. The class
     * ก-๐ covers the Thai characters from ก through ๐.
     */
    public static String LETTERS_PATTERN = "[a-zA-Zก-๐]+";
    public static String THAI_TEXT_PATTERN = "[ก-๐]{1,100}";
    public static String ENGLISH_LETTERS_PATTERN = "[a-zA-Z]{1,100}";
    public static String TEXT_WITH_SPACES_PATTERN = "[a-zA-Zก-๐\\s]+";
    /**
     * One or more leading zeros, then a digit from 6 to 9, then exactly eight digits. For example,
     * 0812345678 passes, while 0212345678 fails on its second digit.
     */
    public static String MOBILE_PHONE_PATTERN = "[0]+[6-9]{1}[0-9]{8}";
    /**
     * One or more digits from 1 to 9 followed by exactly four digits. So 10110 passes, 01234
     * fails, and longer strings such as 123456 also pass.
     */
    public static String ZIP_CODE_PATTERN = "[1-9]+[0-9]{4}";
    public static String TEN_DIGITS_PATTERN = "[0-9]{10}";
    public static String ALPHANUMERIC_SPACE_PATTERN = "[a-zA-Zก-๐0-9\\s]+";
    /**
     * Example match: AB1-1234567-12, which is two capitals and a digit, then seven digits, then
     * two digits, joined by hyphens.
     */
    public static String TAX_ID_PATTERN = "[A-Z]{2}[0-9]{1}-[0-9]{7}-[0-9]{2}";
    public static String VERSION_PATTERN = "[1-9]{1}.[0-9]{1}.[0-9]{1}";
    /**
     * Digits only, at least one, so an empty string fails; this is the first gate of both citizen
     * ID checks.
     */
    public static String POSITIVE_INT_PATTERN = "^[0-9]\\d*$";
    public static String ALPHANUMERIC_ID_PATTERN = "^(?!^0+$)[a-zA-Z0-9]{3,20}$";
    //Alpha Numeric, 3 to 20 characters, not all zeros

    public static boolean isValidTextWithSpaces(String value) {
        try {
            Pattern pattern = Pattern.compile(TEXT_WITH_SPACES_PATTERN);
            Matcher matcher = pattern.matcher(value);
            return matcher.matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isValidLetters(String input) {
        try {
            Pattern pattern = Pattern.compile(LETTERS_PATTERN);
            Matcher matcher = pattern.matcher(input);
            return matcher.matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isValidEnglishLetters(String input) {
        try {
            Pattern pattern = Pattern.compile(ENGLISH_LETTERS_PATTERN);
            Matcher matcher = pattern.matcher(input);
            return matcher.matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isValidThaiText(String input) {
        try {
            Pattern pattern = Pattern.compile(THAI_TEXT_PATTERN);
            Matcher matcher = pattern.matcher(input);
            return matcher.matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isValidAlphanumericSpace(String input) {
        try {
            Pattern pattern = Pattern.compile(ALPHANUMERIC_SPACE_PATTERN);
            Matcher matcher = pattern.matcher(input);
            return matcher.matches();
        } catch (RuntimeException e) {
            return false;
        }

    }

    public static boolean isValidTenDigits(String value) {
        try {
            Pattern pattern = Pattern.compile(TEN_DIGITS_PATTERN);
            Matcher matcher = pattern.matcher(value);
            return matcher.matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Passes only when the string is all digits and isValidChecksum accepts it. A digit string
     * shorter than 13 characters makes the checksum index past the array, and that exception is
     * caught here as false.
     */
    public static boolean isValidCitizenId(String citizenId) {
        try {
            Pattern pattern = Pattern.compile(POSITIVE_INT_PATTERN);
            Matcher matcher = pattern.matcher(citizenId);
            return matcher.matches() && isValidChecksum(citizenId.toCharArray());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Applies exactly the same digit and checksum test as isValidCitizenId.
     */
    public static boolean isValidCitizenIdStrict(String citizenId) {
        try {
            Pattern pattern = Pattern.compile(POSITIVE_INT_PATTERN);
            Matcher matcher = pattern.matcher(citizenId);
            return matcher.matches() && isValidChecksum(citizenId.toCharArray());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * For a 13-character array, weights the first twelve digits by 13 down to 2 and adds them. It
     * then compares the derived check digit with the character at index 12, which must exist or
     * the access throws.
     */
    public static boolean isValidChecksum(char[] citizenId) {
        int sum = 0;
        for (int i = 0; i < citizenId.length - 1; i++) {
            sum += Character.getNumericValue(citizenId[i]) * (13 - i);
        }
        // The % 10 folds the two-digit cases: remainder 0 gives 11, which becomes 1, and remainder
        // 1 gives 10, which becomes 0. Example: 1000000000009 sums to 1 × 13 = 13; 13 % 11 = 2 and
        // 11 − 2 = 9, which matches the last digit.
        int checkDigit = (11 - (sum % 11)) % 10;
        return checkDigit == Character.getNumericValue(citizenId[12]);
    }

    public static boolean isValidTaxId(String value) {
        try {
            Pattern pattern = Pattern.compile(TAX_ID_PATTERN);
            Matcher matcher = pattern.matcher(value);
            return matcher.matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isValidMobileNumber(String value) {
        try {
            Pattern pattern = Pattern.compile(MOBILE_PHONE_PATTERN);
            Matcher matcher = pattern.matcher(value);
            return matcher.matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isValidZipCode(String value) {
        try {
            Pattern pattern = Pattern.compile(ZIP_CODE_PATTERN);
            Matcher matcher = pattern.matcher(value);
            return matcher.matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isValidVersion(String value) {
        try {
            Pattern pattern = Pattern.compile(VERSION_PATTERN);
            Matcher matcher = pattern.matcher(value);
            return matcher.matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Returns the SHA-256 digest as 64 lowercase hex characters. The text is encoded with the
     * platform default charset, so non-ASCII text can hash differently under another default.
     */
    public static String encodeText(String message) {
        return Hashing.sha256().hashString(message, Charset.defaultCharset()).toString();
    }

    /**
     * Zero yields an empty string rather than 0.00. Any other value gets grouping commas and two
     * decimals, so 1234.5 becomes 1,234.50.
     */
    public static String formatPrice(double price) {
        // set locale
        Locale.setDefault(Locale.US);
        String result = "";
        if (price != 0) {
            result = String.format("%,.2f", price);
        }
        return result;
    }

    /**
     * B becomes the Thai word for baht, P and % both become %, and the baht word passes through
     * unchanged. Any other code gives an empty string, and a null argument makes the string switch
     * throw NullPointerException.
     */
    public static String convertUnitSymbol(String oldSymbol) {
        String newSymbol = "";
        switch (oldSymbol) {

            case "%":
                newSymbol = "%";
                break;

            case "B":
                newSymbol = "บาท";
                break;

            case "P":
                newSymbol = "%";
                break;

            case "บาท":
                newSymbol = oldSymbol;
                break;
        }
        return newSymbol;
    }

    /**
     * Drops the final character, so abc becomes ab; an empty string throws
     * StringIndexOutOfBoundsException.
     */
    public static String removeLastChar(String text) {
        return text.substring(0, text.length() - 1);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is.
        if (view != null) {
            try {
                // HIDE_NOT_ALWAYS leaves the keyboard on screen if it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (AssertionError e) {
                e.printStackTrace();
            }
        }
    }

    /* Rooted device detect */
    public static boolean hasSuBinaryFile() {
        // Fixed list of places where an su binary or superuser package is commonly installed; the
        // loop stops at the first path that exists.
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        boolean result = false;
        for (String path : paths) {
            File fd = new File(path);
            if (fd.exists()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Runs which su and treats any line on its standard output as proof that su is on the path;
     * only the first line is read.
     */
    public static boolean hasSuCommand() {
        boolean result = false;
        int testExecReturnValue = -1;
        Process process = null;
        try {
            // If /system/xbin/which cannot be started, exec throws and the catch below returns
            // false, after destroying any process that did start.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();

            if (line != null) {
                testExecReturnValue = 0;
            } else {
                testExecReturnValue = -1;
            }
        } catch (Throwable t) {
            if (null != process)
                process.destroy();
            return false;
        }

        if (testExecReturnValue == 0) {
            result = true;
        }
        // The process is also destroyed on this normal path, so no child process outlives the
        // check.
        if (null != process) {
            process.destroy();
        }
        return result;
    }

    public static String getApiKey() {
        // Reads the api_key string resource through the application instance, so the application
        // must already exist when this is called.
        return MyApplication.getInstance().getString(R.string.api_key);
    }

    public static String getApiLevel() {
        // Always returns 27 as text, whatever API level the device actually runs.
        return String.valueOf(27);
    }

    /**
     * If the model already begins with the manufacturer name (case-sensitive), the name is not
     * repeated. Manufacturer maker with model X1 gives Maker X1, and with model maker X1 it also
     * gives Maker X1.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Only the first character is upper-cased and the rest is untouched, so aBC becomes ABC; null
     * or empty input gives an empty string.
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String getDeviceId() {
        return AppPreferences.getInstance().getDeviceId();
    }

    public static String getVersionName() {
        return "1.4.6";
    }

    /**
     * The checks short-circuit at the first true result. The cheap build-tag test runs first, then
     * the file probes, then the spawned which process, and last the Fabric CommonUtils root check.
     */
    public static boolean isDeviceCompromised() {
        return isTestBuild() || hasSuBinaryFile() || hasSuCommand() ||
                CommonUtils.isRooted(MyApplication.getInstance());
    }

    public static boolean isTestBuild() {
        String tags = Build.TAGS;
        // Builds signed with test keys carry test-keys in Build.TAGS; a null tag string counts as
        // a normal build.
        return (null != tags && tags.contains("test-keys"));
    }


    /**
     * Enqueues the getAvartar request without blocking. The session is updated only when a body
     * arrives and reports success; failures and unsuccessful bodies leave it unchanged.
     */
    public static void loadAvatar() {
        ServiceFactory.create(LoginService.class).getAvartar().enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                StatusResponse statusResponse = response.body();
                if (statusResponse != null && statusResponse.isSuccess()) {
                    UserSession.getInstance().updateUserField(statusResponse.getResult());
                }

            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                //do nothing
            }
        });
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getUserId() {
        // The user ID returned here is the telephone number stored in AppPreferences.
        return AppPreferences.getInstance().getTelephone();
    }

    public static void hideKeyboardFragment(Fragment fragment) {
        // Acts only while the fragment is added, because both the input service and the window
        // token are taken from its activity and view.
        if (fragment.isAdded()) {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Static so the lambdas in the two campaign builders can append to it. Each builder resets it
     * first, and it keeps the last built text until the next build call.
     */
    public static String message;

    /**
     * Keeps campaigns whose type equals DISCOUNT, ignoring case, in list order, each formatted as
     * detail: amount unit. The Thai campaign header goes before the first kept line and a newline
     * before each later one. An empty list or no matches returns an empty string.
     */
    public static String buildDiscountMessage(List<CampaignListModel> campaigns) {
        message = "";
        StreamSupport.stream(campaigns).forEach(model -> {
            if (model.getType().equalsIgnoreCase("DISCOUNT")) {
                message = message + (message.length() == 0 ? "แคมเปญ\n" : "\n");
                message += String.format("%s: %s %s", model.getDetail(), model.getDiscount(), convertUnitSymbol(model.getPercentType()));
            }
        });
        return message;
    }

    /**
     * Same layout as buildDiscountMessage, but FEE campaigns show getFee and CASHBACK campaigns
     * show getCashback, interleaved in list order; other types are skipped.
     */
    public static String buildFeeCashbackMessage(List<CampaignListModel> campaigns) {
        message = "";
        StreamSupport.stream(campaigns).forEach(model -> {
            if (model.getType().equalsIgnoreCase("FEE")) {
                message = message + (message.length() == 0 ? "แคมเปญ\n" : "\n");
                message += String.format("%s: %s %s", model.getDetail(), model.getFee(), convertUnitSymbol(model.getPercentType()));
            } else if (model.getType().equalsIgnoreCase("CASHBACK")) {
                message = message + (message.length() == 0 ? "แคมเปญ\n" : "\n");
                message += String.format("%s: %s %s", model.getDetail(), model.getCashback(), convertUnitSymbol(model.getPercentType()));
            }
        });
        return message;
    }

    /**
     * The approved note takes priority over the checked note. Both empty gives the document status
     * alone; a non-empty approved note appends its description; otherwise the checked note
     * description is appended. The three branches cover every combination.
     */
    public static String formatCampaignLabel(AccountDetail data) {
        String label = "";
        if (TextUtils.isEmpty(data.getApprovedNote()) & TextUtils.isEmpty(data.getCheckedNote())) {
            label = data.getDocumentStatus();
        } else if (!TextUtils.isEmpty(data.getApprovedNote())) {
            label = data.getDocumentStatus() + data.getApprovedNoteDescription();
        } else if (TextUtils.isEmpty(data.getApprovedNote()) && !TextUtils.isEmpty(data.getCheckedNote())) {
            label = data.getDocumentStatus() + data.getCheckedNoteDescription();
        }
        return label;
    }

    /**
     * Maps the primary error code to a fixed English message, and any unlisted code gets the
     * generic text. The local message shadows the static field, which this method leaves
     * unchanged.
     */
    public static String getSslErrorMessage(SslError error) {
        String message;
        switch (error.getPrimaryError()) {
            case SslError.SSL_DATE_INVALID:
                message = "The certificate date is invalid.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate hostname mismatch.";
                break;
            case SslError.SSL_INVALID:
                message = "The certificate is invalid.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid";
                break;
            case SslError.SSL_UNTRUSTED:
                message = "The certificate is untrusted.";
                break;
            default:
                message = "SSL Certificate error.";
        }

        return message;
    }

}
