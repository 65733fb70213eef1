/*
 * Both strings are built once, when the class loads, so a later change to BaseModel.SERVER does
 * not reach them.
 */
package payment;

import com.torrato.english.model.BaseModel;

/**
 * Addresses of the user agreement and privacy policy pages, served by the app's backend.
 */
public class Constants {

    public static String protocol = BaseModel.SERVER + "/mobile/UserHelp/agreement";

    public static String privacy = BaseModel.SERVER + "/mobile/UserHelp/privacy";
}
