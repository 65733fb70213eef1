/*
 * Holds one advertisement record as public fields defaulting to 0 or empty strings, so a field
 * left unset reads as zero or empty rather than null.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class AdvModel extends BaseModel {
    public int adv_id = 0;
    public int ap_id = 0;
    public String adv_title = "";
    public String adv_content = "";
    public int adv_start_date = 0;
    public int adv_end_date = 0;
    public int slide_sort = 0;
    public int member_id = 0;
    public String member_name = "";
    public int click_num =0;
    public int is_allow = 0;
    public String buy_style ="";
    public int goldpay = 0;
    public String adv_image = "";
    public String pad_adv_pic = "";
    public String adv_url_or_goodsid = "";
}
