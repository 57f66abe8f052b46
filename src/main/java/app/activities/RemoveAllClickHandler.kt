/*
 * Click handler that launches RemoveAllCoroutine for the fragment through CoroutineUtils.launch.
 */
package app.activities

import android.view.View
import common.CoroutineUtils

class RemoveAllClickHandler(private val fragment: ActivitiesFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        CoroutineUtils.launch(fragment, RemoveAllCoroutine(fragment))
    }
}
