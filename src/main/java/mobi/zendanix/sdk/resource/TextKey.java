/*
 * The declaration order of these four keys is the index into StringResources' texts.
 */
package mobi.zendanix.sdk.resource;

/**
 * StringResources中文字的键
 */
public enum TextKey {
	initialize, login, register, pay
}
