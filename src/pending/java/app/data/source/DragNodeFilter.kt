package app.data.source

import kotlin.jvm.internal.Lambda

class DragNodeFilter(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    /**
     * Accepts every DragDropNode; the cast rejects any other argument.
     */
    override fun invoke(obj: Any?): Any {
        obj as DragDropNode
        return true
    }
}
