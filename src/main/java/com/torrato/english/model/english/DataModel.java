/*
 * Holds a single string value in datas, which is "0" until set.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class DataModel extends BaseModel {

	public String datas = "0";

}
