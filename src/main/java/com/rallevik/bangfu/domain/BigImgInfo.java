/*
 * Serializable pair of an int position and a list of image strings.
 */
package com.rallevik.bangfu.domain;

import java.io.Serializable;
import java.util.List;

public class BigImgInfo implements Serializable {

	public int position;
	public List<String> imgList;

}
