package livestream

// The parts a web document or stream state of the live stream screen may carry. No screen reads
// their contents yet, so they hold none.

class StreamBytes

class StreamConnection

class StreamNextPage

class StreamSelection

class StreamPreferences
