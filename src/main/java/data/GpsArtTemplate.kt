package data

/** A GPS-art template to draw: its name and the asset or file path of its points (HomeViewModel.loadTemplate). */
class GpsArtTemplate(val name: String, val path: String)
