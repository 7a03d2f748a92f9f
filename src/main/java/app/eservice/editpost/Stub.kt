package app.eservice.editpost

/**
 * count has no backing field, so the getter runs on every read.
 */
class Stub {
    // Always fails; no value is ever produced
    val count: Int
    get() = throw NullPointerException()
}
