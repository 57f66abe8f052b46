package app.fragment.error

import androidx.fragment.app.Fragment

/**
 * An exception thrown when attempting to reuse the same fragment instance.
 */
class FragmentReuseException(
    fragment: Fragment,
    previousFragmentId: String
) : FragmentException(
    fragment,
    "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
)
