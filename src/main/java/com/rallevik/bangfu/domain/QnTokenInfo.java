/*
 * Serializable holder for two token strings, a proof and a code.
 */
package com.rallevik.bangfu.domain;

import java.io.Serializable;

/**
 *  七牛云Token
 */
public class QnTokenInfo implements Serializable {

	public String tokenProof;
	public String tokenCode;
}
