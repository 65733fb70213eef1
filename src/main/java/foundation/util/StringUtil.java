/*
 * Static string helpers that treat null as empty.
 */
package foundation.util;

/**
 * String checks and phone-number display.
 */
public class StringUtil {

    /**
     * True for null, "" or only whitespace.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Groups each 11-digit mobile number as 3-4-4 with the separator, e.g. "138 0013 8000".
     * Several numbers separated by commas are grouped one by one; other numbers are kept as they
     * are.
     */
    public static String getPhoneLine(String phone, String separator) {
        if (phone == null) {
            return "";
        }
        // Limit -1 keeps empty trailing parts, so "13800138000," comes back as "138 0013 8000,"
        // with its trailing comma (separator " ").
        String[] parts = phone.split(",", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            // Each part is trimmed, so spaces around the commas are dropped from the result: "a,
            // b" becomes "a,b".
            String part = parts[i].trim();
            // Only exactly eleven digits are grouped, so an entry with a country prefix or a dash
            // is left as it is.
            if (part.matches("\\d{11}")) {
                part = part.substring(0, 3) + separator + part.substring(3, 7) + separator + part.substring(7);
            }
            if (i > 0) {
                sb.append(",");
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
