/*
 * Names MultiActionLambda as DeferredRender; both spell one type.
 */
package unnamed

typealias DeferredRender = MultiActionLambda
