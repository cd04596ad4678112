package app.search;

/** Content type of a search result. */
public enum ContentType { MOVIE, SHOW, LIVE }
