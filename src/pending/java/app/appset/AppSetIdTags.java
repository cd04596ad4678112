/*
 * Defines the single AppSet ID feature tag and an array listing it.
 */
package app.appset;

public abstract class AppSetIdTags {
  /**
   * Internal tag for AppSetId
   */
  public static final feature.Tag APP_SET_ID_TAG = new feature.Tag("app_set_id");

  public static final feature.Tag[] ALL_TAGS = {APP_SET_ID_TAG};
}
