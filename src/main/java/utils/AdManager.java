/*
 * Exposes util.AdManager under the utils package without adding any behaviour.
 */
package utils;

public class AdManager extends util.AdManager {
}
