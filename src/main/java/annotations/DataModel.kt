package annotations

/**
 * Marks a data class that is filled from stored data (a prefs or server JSON) through its no-argument constructor.
 */
@Target(AnnotationTarget.CLASS)
annotation class DataModel
