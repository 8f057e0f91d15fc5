package app.db

/** Holds the database helper last made for one open database, so it is made once per database. */
class RefHolder {
    var cached: Any? = null
}
