/*
 * Holds one favorite entry; each public field matches a key of the sample JSON above, with numeric
 * values stored as int.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

//{"member_fav_id":"1","member_id":"14","fav_id":"132715902","fav_type":"goods","fav_time":"1520238621"}
public class FavoritesModel extends BaseModel {

	public int member_fav_id = 0;

	public int member_id = 0;

	public int fav_id = 0;

	public String fav_type = "";

	public int fav_time = 0;

}
