package app.eservice.editpost

/**
 * The result of an upload answer: how many files the case now holds for the uploaded type.
 */
class Stub {
    val count: Int = 0
}
