/*
 * Copies every entry of the given extras into its own map, or starts empty.
 */
package app.viewmodel.factory

public class MutableCreationExtras(
    initialExtras: CreationExtras

) : CreationExtras() {

    constructor() : this(initialExtras = CreationExtras.Empty)

    init {
        //来自父类
        map.putAll(initialExtras.map)
    }
}
