package unnamed

/*
 * Library names that the shrinker renamed in the first commit's files: each short or descriptive name
 * stands for the library's own type, unchanged.
 */

// Gson
typealias LA0 = com.google.gson.annotations.SerializedName
typealias jG = com.google.gson.annotations.Expose
typealias SerializedName = com.google.gson.annotations.SerializedName
typealias Expose = com.google.gson.annotations.Expose
