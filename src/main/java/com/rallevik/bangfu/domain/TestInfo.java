/*
 * Adds no fields beyond the resultData list inherited from ListInfo.
 */
package com.rallevik.bangfu.domain;

public class TestInfo extends ListInfo<TestInfo>{
}
