package unnamed

/** The one random source of the generated nicknames (NicknameResetTask). */
object RandomHolder {
    val instance = java.util.Random()
}
