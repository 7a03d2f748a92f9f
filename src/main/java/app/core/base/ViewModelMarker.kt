/*
 * Empty marker type that bounds the view models handled by hosts and the factory.
 */
package app.core.base

interface ViewModelMarker
