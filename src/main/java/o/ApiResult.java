/*
 * Declares ApiResult as a BaseResult subtype that adds no members.
 */
package o;

public interface ApiResult extends BaseResult {}
