package unnamed

/** The live room's report-params builder as its stats tracker calls it: MapTransformer's params kind. */
interface LiveDetailCallback2 : (Any?) -> Any?
